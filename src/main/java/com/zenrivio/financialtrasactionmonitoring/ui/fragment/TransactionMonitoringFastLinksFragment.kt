/*
 * Fetches a linking token as soon as the view exists, then either opens the failure screen or
 * loads the returned linking URL, with the token and flow added, in a WebView it builds itself.
 * The page talks back through a JavaScript object. Its postMessage hops to the UI thread, checks
 * that the WebView is still on the linking URL's scheme and host, and hands the text to
 * onFastLinkMessage. fastLinkOrigin is the state that the load and the check share.
 */
package com.zenrivio.financialtrasactionmonitoring.ui.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import com.google.gson.Gson
import com.zenrivio.android.concurrent.UIThreadHandler
import com.zenrivio.android.debug.McLog
import com.zenrivio.financialtrasactionmonitoring.data.FtmTokenResponse
import com.zenrivio.financialtrasactionmonitoring.ui.R
import com.zenrivio.financialtrasactionmonitoring.ui.viewModel.TransactionMonitoringFastLinksViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.json.JSONObject

/**
 * The account-linking (FastLink) page (deep link mfe-pps:///ftm/fast_links): enrols the user,
 * opens the linking page with the token, and when the page posts the linked sites goes on to the
 * accounts list; when it posts an exit, goes back. A failed enrolment shows the failure screen.
 */
class TransactionMonitoringFastLinksFragment : BaseFragment() {

    companion object {
        const val TAG = "TransactionMonitoringFastLinksFragment"
    }

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: TransactionMonitoringFastLinksViewModel
    private lateinit var webView: WebView
    /**
     * Null until a usable token arrives, and every posted message is dropped while it is null;
     * afterwards it is compared with the WebView's current page before a message is acted on.
     */
    private var fastLinkOrigin: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProvider(this, mViewModelFactory)[TransactionMonitoringFastLinksViewModel::class.java]
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        // A plain client keeps the links the page follows inside this WebView instead of passing
        // them to another app.
        webView.webViewClient = WebViewClient()
        // The page calls YWebViewHandler.postMessage, and that call arrives off the UI thread,
        // which is why FastLinkMessages reposts to it before reading webView.url.
        webView.addJavascriptInterface(FastLinkMessages(), "YWebViewHandler")
        return webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getFtmToken().observe(viewLifecycleOwner) { bundle ->
            val reply = if (bundle.getString("status") == "SUCCESS") {
                Gson().fromJson(bundle.getString("response", "{}"), FtmTokenResponse::class.java)
            } else null
            // A non-success status leaves reply null, so it lands here too. Popping up to the
            // current destination inclusive removes this page, so going back from the failure
            // screen does not reopen it.
            if (reply?.token.isNullOrEmpty() || reply?.fastLinkUrl.isNullOrEmpty()) {
                val current = findNavController().currentDestination?.id
                findNavController().navigate(
                    R.id.transactionMonitoringFailureFragment, null,
                    current?.let { NavOptions.Builder().setPopUpTo(it, true).build() }
                )
            } else {
                // Only the exact argument value refresh picks flow=refresh; a missing or different
                // value gives flow=add, so a URL ending in /link loads
                // /link?token=<token>&flow=add.
                val refresh = arguments?.getString("ftm_fast_link_refresh_key") == "refresh"
                val fastLinkUri = Uri.parse(reply!!.fastLinkUrl)
                fastLinkOrigin = fastLinkUri
                webView.loadUrl(
                    fastLinkUri.buildUpon().appendQueryParameter("token", reply.token)
                        .appendQueryParameter("flow", if (refresh) "refresh" else "add").build().toString()
                )
            }
        }
    }

    /** What the linking page posts: {"action": "exit"} or {"data": {"sites": [...]}}. */
    internal fun onFastLinkMessage(message: String) {
        McLog.d(TAG, "FastLink message")
        // A message that is not a JSON object is ignored, with no navigation.
        val json = try {
            JSONObject(message)
        } catch (e: Exception) {
            return
        }
        UIThreadHandler.runOnUIThread {
            // A message carrying data.sites wins over an action, and is forwarded whole as text
            // for the accounts list to read.
            if (json.optJSONObject("data")?.has("sites") == true) {
                findNavController().navigate(
                    R.id.transactionMonitoringAllAccountsListFragment,
                    Bundle().apply { putString("ftm_fast_link_response", message) }
                )
            } else if (json.optString("action") == "exit") {
                findNavController().popBackStack()
            }
        }
    }

    private inner class FastLinkMessages {
        @JavascriptInterface
        fun postMessage(message: String) {
            UIThreadHandler.runOnUIThread {
                val page = Uri.parse(webView.url ?: return@runOnUIThread)
                val origin = fastLinkOrigin ?: return@runOnUIThread
                if (page.scheme == origin.scheme && page.authority == origin.authority) {
                    onFastLinkMessage(message)
                }
            }
        }
    }
}
