package com.zenrivio.android.sf.activities

import androidx.appcompat.app.AppCompatActivity

/** The activity type that the committed binding of activity_sf_request_permission_dialog names; the Safe Family permission request screen is not in the first commit. */
class SFRequestPermissionDialog : AppCompatActivity()
