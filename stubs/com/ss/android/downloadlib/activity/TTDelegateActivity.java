// Stand-in for the CSJ ad SDK's com.ss.android.downloadlib.activity.TTDelegateActivity (download permission activity); the members its callers use are added with them.
package com.ss.android.downloadlib.activity;

public class TTDelegateActivity extends android.app.Activity {
}
