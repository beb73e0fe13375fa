/*
 * Two callbacks that SDKAgent.showExit hands, with an activity, to ExitTask.
 */
package com.ew.sdk;

public interface ExitListener {
	void exit();
	void no();

}
