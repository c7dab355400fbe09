/* Stand-in for the com.quicksdk framework, which loads this adapter and is served by no registry. */
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... results);
}
