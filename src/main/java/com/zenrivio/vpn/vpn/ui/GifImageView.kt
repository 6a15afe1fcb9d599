package com.zenrivio.vpn.vpn.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** The view type that the committed binding of vpn_fragment_home names; the VPN home screen is not in the first commit. */
class GifImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs)
