/* Stand-in for the com.quicksdk framework, which loads this adapter and is served by no registry. */
package com.quicksdk.apiadapter;

public interface IAdapterFactory {
    IActivityAdapter adtActivity();
    IExtendAdapter adtExtend();
    IPayAdapter adtPay();
    ISdkAdapter adtSdk();
    IUserAdapter adtUser();
}
