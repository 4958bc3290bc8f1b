package com.alrelio.threesixty.addDevice.selectSubcategory

import androidx.appcompat.app.AppCompatActivity

/**
 * Written from its name alone: only the screens' component names it (an inject entry point), so
 * it is the plainest activity.
 */
class SelectSubCategoryActivity : AppCompatActivity()
