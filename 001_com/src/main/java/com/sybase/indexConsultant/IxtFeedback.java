package com.sybase.indexConsultant;

/**
 * Receives the progress of a tuning run from IxtDriver. This class shows nothing;
 * a user interface extends it to show the status and the results of each phase,
 * and hands it to IxtDriver.setFeedbackControl.
 */
public class IxtFeedback {

	/**
	 * Every method is empty, so a subclass overrides only the feedback it shows.
	 */
	public void showStatus(String message) {
	}

	public void showSubstatus(String message) {
	}

	/** A new step of the work begins. */
	public void setProgressRestart() {
	}

	/** The current step of the work is done. */
	public void setProgressComplete() {
	}

	/**
	 * Called after each phase with the indexes it recommends.
	 */
	public void showResults(int phaseNumber, IxtPhase phase) {
	}
}
