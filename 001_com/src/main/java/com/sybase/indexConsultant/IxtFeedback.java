package com.sybase.indexConsultant;

/**
 * Receives the progress of a tuning run from IxtDriver. This class keeps the
 * latest status and results; a user interface extends it to show them and hands
 * it to IxtDriver.setFeedbackControl.
 */
public class IxtFeedback {
	String _status = "";
	String _substatus = "";
	boolean _progressComplete;
	int _phaseNumber;
	IxtPhase _phase;

	public void showStatus(String message) {
		_status = message;
		_substatus = "";
	}

	public void showSubstatus(String message) {
		_substatus = message;
	}

	/** A new step of the work begins. */
	public void setProgressRestart() {
		_progressComplete = false;
	}

	/** The current step of the work is done. */
	public void setProgressComplete() {
		_progressComplete = true;
	}

	/**
	 * Called after each phase with the indexes it recommends.
	 */
	public void showResults(int phaseNumber, IxtPhase phase) {
		_phaseNumber = phaseNumber;
		_phase = phase;
	}

	public String getStatus() {
		return _status;
	}

	public String getSubstatus() {
		return _substatus;
	}

	public boolean isProgressComplete() {
		return _progressComplete;
	}

	public int getPhaseNumber() {
		return _phaseNumber;
	}
}
