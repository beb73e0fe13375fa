// Stand-in for the in-app billing helper's setup listener.
package com.teldarix.learn_to_draw.utils.billing;

public interface SetupFinishedListener {
    void onSetupFinished(IabResult result);
}
