/*
 * Person page activity that only supplies the layout container and puts New1PersonPageFragment in
 * it, passing the intent extras on unchanged so the fragment reads the anchor uid itself.
 */
package com.yy.mobile.ui.profile.anchor

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.yy.mobile.plugin.pluginunionmain.R
import com.yy.mobile.ui.BaseActivity

/** 个人资料页 (route /User/View, extra extra_anchor_uid): hosts New1PersonPageFragment with the intent's extras. */
@Route(path = "/User/View")
class NewPersonPageActivity : BaseActivity<Any, Any>() {

    companion object {
        private const val TAG = "NewPersonPageActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_person_page)
        // On recreation the fragment manager restores the fragment it already had, so adding one
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.person_page_container, New1PersonPageFragment.newInstance(intent.extras), TAG)
                .commit()
        }
    }
}
