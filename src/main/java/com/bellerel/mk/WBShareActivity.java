/*
 * Empty subclass of the Umeng Weibo share callback activity, inheriting all of its behaviour.
 */
package com.bellerel.mk;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
