package com.sybase.indexConsultant;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This is the main driver class for the Index Consultant tuning program.
 * <p>
 * An IxtDriver creates and sends a series of commands to the diagnostic 
 * library. It is given a reference to the IxtAnalysis object, which 
 * describes the work to be done, at creation. Once created it is tuned
 * by calling tune(). That main loop does the analysis work. After 
 * calling tune() it can be queried to see how the work is going via 
 * inProgress(). Work can be stopped by calling cancel(); this stops 
 * work after next round is complete.
 * <p>
 * It does its work by having an IxtPhase object for each round of the
 * tuning process. Each phase represents all of the candidate indexes 
 * in play at this round. Phases are transformed into new phases via
 * the genNewPhase() method. 
 * <p>
 * Once the final phase is complete it is handed to the IxtAnalysis
 * object, which passes the results on to its listeners.
 *
 * @see IxtPhase
 * @see IxtAnalysis
 */

public class IxtDriver {
	/*
	 * In getting to the appropriate size for the indexes we move through
   	 * phases. This variable controls how quickly we try to get the index
   	 * set down to the chosen threshold.
   	 *
   	 * Number has to be between 0 and 1 inclusive. Setting it higher gets to
   	 * the target faster at the cost of narrowing the range in which we can
   	 * search. 
	 */
	static final double PHASE_REDUCTION = .2;

	/**
	 * Set by each constructor; the static accessors below read whichever driver was built last.
	 */
	static IxtDriver _global; 	/* Give a static reference to current driver */ 
	Statement _stmt;				/**< Access to DB when needed by the methods */
	IxtAnalysis _analysis;		/**< Access to analysis */
	IxtPhase _curphase;	 		/**< Current phase, starts at 1 */
	boolean _clustered_option; 	/**< Whether we are choosing clustered indexes */
	boolean _keep_existing_option; /**< Whether we are keeping existing indexes */
	long _size_constraint; 		/**< The max number we are trying to guarantee */
	long _master_id; 	   		/**< The ID for this iteration in the library */
	
	/// Boolean values indicating where in the process we are.
	boolean _in_progress; /**< tuning is under way */
	boolean _is_done; /**< tuning is done */
	boolean _can_stop_early; /**< can the result just be written now ? */
	boolean _cancelTuning;
	boolean _was_autocommit;

	IxtFeedback _feedbackControl = null; /**< Control for warning back to the UI */
	
	/**
	 * Basic Constructor.
	 * @param clustered_option is clustered index recommendation turned on ?
	 * @param keep_existing_option keep existing keeps the physical indexes 
	 * 		alive if that is 'true'.
	 * @param size_constraint the maximum desired size of the recommended
	 * 		 indexing scheme.
	 * @param analysis the analysis that is prompting this controller
	 * @param con the connection to use to reach the database
	 */
	public IxtDriver(
 			boolean clustered_option, 
 			boolean keep_existing_option, 
 			long size_constraint,
 			IxtAnalysis analysis,
 			Connection con) throws SQLException {
		// Must be set first so static accessors work during the rest of construction.
		_global = this;
 		_clustered_option = clustered_option;
   		_keep_existing_option = keep_existing_option;
   		_size_constraint = size_constraint;
   		_in_progress = false;
   		_is_done = false;
   		_can_stop_early = false;
   		_cancelTuning = false;
   		_feedbackControl = new IxtFeedback();
   		
   		_analysis = analysis;
   		_stmt = con.createStatement();
   		
		// The prior autocommit setting is saved so every exit from tune() can restore it after its
		// commit.
		_was_autocommit = _stmt.getConnection().getAutoCommit();
		_stmt.getConnection().setAutoCommit(false);

   		IxtDB.setStatement(_stmt);
   		
   		// ensure that any previous analysis is stopped.
		IxtDB.runStopIndexTuningStatement();

   		// get the master id, establish it at the application level
		_master_id = IxtDB.getNewMasterID(analysis.getName());
		analysis.setID(_master_id);
   		
 		IxtDB.debug(getI18NMessage(GOT_NEW_MASTER_ID) + " " + Long.toString(_master_id));
	}

	/**
	 * This method drives the over all process: Set up the
	 * first phase, run the work creating new phases until 
	 * the size threshold goes under what is demanded. Then
	 * send the final phase to the analysis.
	 */
	public int tune() throws SQLException {
		int phase_number = 1;
		boolean tune_again = true;

		// say this work has begun
		_in_progress = true;
		try {
		
		// A cancel before tuning starts restores autocommit without committing and returns at
		// once.
		if (_cancelTuning) {
			_stmt.getConnection().setAutoCommit(_was_autocommit);
			_in_progress = false;
			_is_done = true;
			return 0;
		}

		// Generate indexes for the workload we are looking
 		// at, and produce schema support for those indexes.
		showStatus(getI18NMessage(GENERATING_INDEXES));
		IxtDB.runRecommendIndexesStatement(_master_id, 1, _clustered_option, _keep_existing_option);
   		
		showStatus(getI18NMessage(GENERATING_STRUCTURES));
		IxtInstance ii = new IxtInstance(_analysis);
 		ii.discardQueries();
 		
		showStatus(getI18NMessage(GETTING_PHASE_ONE));
   		_curphase = new IxtPhase(1, ii, _keep_existing_option);

		// take the phase we have through the cleanup routines, in the order
		// (1) add the physical indexes and fold identical indexes together
		// (2) clear negatives and assign the index penalties
		// (3) fold subsumed indexes together and clear negatives again
   		showStatus(getI18NMessage(FOLDING_INDEXES));
		// The order of these steps matters: physical indexes must be present before folding
		// duplicates, and penalties are assigned before the subsumption fold.
		_curphase.augmentIndexesWithPhysical();
		_curphase.foldIndexes(new IxtPhase.DuplicateFoldMatcher());
		_curphase.clearNegatives();
		_curphase.assignIndexPenalties();
   		showStatus(getI18NMessage(SUBSUMING_INDEXES));
		_curphase.foldIndexes(new IxtPhase.SubsumingFoldMatcher());
		_curphase.clearNegatives();
		
		// record the phase and report it
   		_curphase.addReport();
   		
   		_feedbackControl.setProgressComplete();
   		_feedbackControl.showResults(phase_number, _curphase);
   		
		/* 
		 * Call genNewPhase() until tuning is cancelled, trimming stops making
		 * progress, or the total size less the unused physical indexes is
		 * within the size constraint.
		 */
		while (_cancelTuning == false && tune_again == true && _curphase.getTotalSize()-getSizeOfUselessPhysicalIndexes() > _size_constraint)
   		{
			_feedbackControl.setProgressRestart();
			
			showStatus(getI18NMessage(GENERATING_NEW_PHASE));
			phase_number++;
   			_curphase = _curphase.genNewPhase();
			showStatus(getI18NMessage(ELIM_DUP));
			_curphase.foldIndexes(new IxtPhase.DuplicateFoldMatcher());
			showStatus(getI18NMessage(ACCOUNTING_FOR_UPDATES));
			_curphase.assignIndexPenalties();
			showStatus(getI18NMessage(SUBSUMING_INDEXES));
			_curphase.foldIndexes(new IxtPhase.SubsumingFoldMatcher());
			showStatus(getI18NMessage(TRIMMING_EXCESS));
			// PHASE_REDUCTION sets how much of the excess each round tries to cut.
			tune_again = _curphase.trimPhase(_size_constraint, PHASE_REDUCTION);
			
			_curphase.addReport();
			_feedbackControl.setProgressComplete();
	   		_feedbackControl.showResults(phase_number, _curphase);
   		}
   		
   		// A phase of size zero has nothing to recommend and skips the summary phase.
   		if (_cancelTuning == false && _curphase.getTotalSize() != 0.0)
   		{
   			_feedbackControl.setProgressRestart();
   			showStatus(getI18NMessage(GENERATING_SUMMARY));
   			phase_number++;
   			if (getClusteredOption() == true) {
   				// Clustered choice happens both before and after the final phase is generated, so
   				// each table has at most one clustered index.
   				_curphase.selectClustered();
   	   		} 

   			_curphase = _curphase.genNewPhase();
   			showStatus(getI18NMessage(ACCOUNTING_FOR_UPDATES));
   			_curphase.foldIndexes(new IxtPhase.DuplicateFoldMatcher());
   			_curphase.assignIndexPenalties(); // need to measure cost of any clustered
   			
   			// clustered indexes should be used only once per table, choose and try again
   			_curphase.selectClustered();
   			
			showStatus(getI18NMessage(WRITING_REPORT));  			
   			_curphase.addReport(); 
   			_feedbackControl.setProgressComplete();
   			_feedbackControl.showResults(phase_number, _curphase);
   			
   			// Tuning is stopped and committed before the results are dispatched, so listeners see
   			// stored data.
   			IxtDB.runStopIndexTuningStatement();
			_stmt.getConnection().commit();
			_stmt.getConnection().setAutoCommit(_was_autocommit);

   			_in_progress = false;
   			_is_done = true;

		    // recommended phase is written to IxtAnalysis object,
   			// and it will dispatch the results out to listeners.
		    _analysis.sendPhase(_curphase);
 			return 0;
   		}

   		// cancelled, or nothing left to recommend
		_stmt.getConnection().commit();
		_stmt.getConnection().setAutoCommit(_was_autocommit);
  		_in_progress = false;
		_is_done = true;
 		return 0;
		} catch (SQLException e) {
			_in_progress = false;
			try {
				_stmt.getConnection().rollback();
			} catch (SQLException ignored) { }
			try {
				_stmt.getConnection().setAutoCommit(_was_autocommit);
			} catch (SQLException ignored) { }
			throw e;
		}
	}
	
	/**
	 * @return true if task is in progress. Subtasks won't call this
	 * method, they can use both checks if they need to know more
	 */
	public boolean inProgress() {
		return _in_progress;
	}

	/**
	 * @return true if task has completed
	 */
	public boolean isDone() {
		return _is_done;
	}

	/**
	 * @return true if task can be finished -- only the
	 * write really needs to happen at some point, and new work
	 * can discarded without loss
	 */
	public boolean canStopEarly() {
		return _can_stop_early;
	}
	
	/**
	 * stops the work that was computing
	 */
	public void cancel() {
		_cancelTuning = true;
	}
	
	public void setFeedbackControl(IxtFeedback f) {
		_feedbackControl = f;
	}

	/*
	 * Sum up the sizes of all physical indexes that don't get included in 
	 * the final result. This provides a method to trim the target value
	 * to meet a total size constraint.
	 */
	private int getSizeOfUselessPhysicalIndexes() {
		// When existing indexes are kept, none count as unused, so nothing is subtracted.
		if (_keep_existing_option == false) {
			int amount; 
			Vector<?> physical_indexes = null;
			
			try {
				physical_indexes = _analysis.getUselessPhysicalIndexes();
			} catch (SQLException e) { 
				return 0; 
			}
			
			if (physical_indexes == null)      
				return 0;
			
			amount = 0;
			for (int count = 0; count < physical_indexes.size(); count++)
			{
				String index_name = (String) physical_indexes.get(count);
				int num_pages = 0;
				
				try {
					// A failed lookup counts that index as 0 pages rather than aborting the sum.
					num_pages = _analysis.getIxtDB().getPhysicalIndexStats(index_name);
				} catch (SQLException e) { }
				if (num_pages > 0)
					amount += num_pages;
			}
			return amount;
  		}
  		return 0;
	}

	/*
	 * Accessor functions for use by IxtPhase, which has only
	 * a reference to this class and no other way to access
	 * these values.
	 */
	public static boolean getClusteredOption() {
		return _global._clustered_option;
	}
	
	public static boolean getKeepExistingOption() {
		return _global._keep_existing_option;
	}
	
	public static long getMasterID() {
		return _global._master_id;
	}

	public static long getSizeConstraint() {
		return _global._size_constraint;
	}

	public static void showSubstatus(String message) {
		_global._feedbackControl.showSubstatus(message);
	}
	
	public static void showStatus(String message) {
		_global._feedbackControl.showStatus(message);
	}

	public static IxtPhase getCurrentPhase() {
		return _global._curphase;
	}

	/**
	 * Lookup order: the language and country properties, then the default locale, then the base
	 * bundle; if all fail, class loading fails.
	 */
	static ResourceBundle _resourceBundle = null;

	static {
		{
			// first we try reading the language and country we want to
			// use from the java properties, and try to
			// use that as a filter to get the proper resource bundle.
			String lang = System.getProperty("language", System.getProperty("user.language", null));
			// Country comes from the "country" property, else from "user.region"; both it and the
			// language must be set for the first attempt.
			String ctry = System.getProperty("country", System.getProperty("user.region", null));

			if (lang != null && ctry != null) {
				try {
					_resourceBundle = ResourceBundle.getBundle(
							"com.sybase.indexConsultant.IndexConsultantResourceBundle", 
							new Locale(lang, ctry));
				} catch (Exception e) {
				}
			}
		}

		if (_resourceBundle == null) {
			// fall back to the default locale
			Locale locale = Locale.getDefault();
			try {
				_resourceBundle = ResourceBundle.getBundle(
						"com.sybase.indexConsultant.IndexConsultantResourceBundle", locale);
			} catch (Exception e) {

			}
		}
		if (_resourceBundle == null) {
			try {
				_resourceBundle = ResourceBundle.getBundle(
						"com.sybase.indexConsultant.IndexConsultantResourceBundle");
			} catch (Exception e) {
				
			}
		}
		
		if (_resourceBundle == null) {
			throw new MissingResourceException(
					"Can't find resource for base name com.sybase.indexConsultant.IndexConsultantResourceBundle",
					"" , "");
		}

	};

	static final String GOT_NEW_MASTER_ID = "GOT_NEW_MASTER_ID";
	static final String GENERATING_INDEXES = "GENERATING_INDEXES";
	static final String GENERATING_STRUCTURES = "GENERATING_STRUCTURES";
	static final String GETTING_PHASE_ONE = "GETTING_PHASE_ONE";
	static final String FOLDING_INDEXES = "FOLDING_INDEXES";
	static final String SUBSUMING_INDEXES = "SUBSUMING_INDEXES";
	static final String GENERATING_NEW_PHASE = "GENERATING_NEW_PHASE";
	static final String ELIM_DUP = "ELIM_DUP";
	static final String ACCOUNTING_FOR_UPDATES = "ACCOUNTING_FOR_UPDATES";
	static final String TRIMMING_EXCESS = "TRIMMING_EXCESS";
	static final String GENERATING_SUMMARY = "GENERATING_SUMMARY";
	static final String WRITING_REPORT = "WRITING_REPORT";

	static final String GETTING_CONFIGURATIONS = "GETTING_CONFIGURATIONS";
	static final String GETTING_CONFIGURATION = "GETTING_CONFIGURATION";
	static final String GETTING_VIRT_INDEXES = "GETTING_VIRT_INDEXES";
	static final String GETTING_VIRT_INDEX = "GETTING_VIRT_INDEX";
	static final String ACCOUNTING_FOR_UPDATE = "ACCOUNTING_FOR_UPDATE";
	
	static final String INDEX_PHYSICAL = "INDEX_PHYSICAL";
	static final String INDEX_VIRTUAL = "INDEX_VIRTUAL";
	
	static final String ERROR_INDEX_TABLES_NOT_FOUND = "ERROR_INDEX_TABLES_NOT_FOUND";
	static final String ERROR_ONLY_SEL_UPD_DEL_ALLOWED = "ERROR_ONLY_SEL_UPD_DEL_ALLOWED";
	static final String ERROR_ONLY_SINGLE_QUERY_ALLOWED = "ERROR_ONLY_SINGLE_QUERY_ALLOWED";
	
	static final String SQL_FILE_DESCRIPTION = "SQL_FILE_DESCRIPTION";
	static final String DBA_PERMISSION_REQUIRED = "DBA_PERMISSION_REQUIRED";
	static final String DBA_PERMISSION_REQUIRED_11 = "DBA_PERMISSION_REQUIRED_11";
	
	/**
	 * A missing key yields an empty string instead of an exception.
	 */
	static final String getI18NMessage(String constant) { 
		String msg = "";
		try {
			msg = (String) _resourceBundle.getObject(constant);
		} catch (MissingResourceException re) {
		}
		return msg;
	}

}
