/*
 * Screen with no code of its own; all behavior comes from MCBaseActivity.
 */
package com.jalnorio.imooc.ui.index;

import com.whatyplugin.imooc.ui.base.MCBaseActivity;

public class MCMainActivity extends MCBaseActivity {
}
