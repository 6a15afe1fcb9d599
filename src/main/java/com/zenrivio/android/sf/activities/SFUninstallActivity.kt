package com.zenrivio.android.sf.activities

import androidx.appcompat.app.AppCompatActivity

/** The activity type that the committed binding of activity_sf_uninstall names; the Safe Family uninstall screen is not in the first commit. */
class SFUninstallActivity : AppCompatActivity()
