/*
 * Hosts a WebView with a toolbar and pull-to-refresh. The address comes from the fragment
 * arguments and is loaded once the view exists. Every load or reload turns on the swipe layout's
 * spinner, and the WebViewClient callbacks turn it off again. On page finish the client also sets
 * the toolbar title and triggers the back and forward menu items to refresh against the WebView
 * history. A load error opens a dialog whose retry button reloads the page.
 */
package com.fenvevo.merchant.reader.webview

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.fenvevo.designlib.circuitui.R as CircuitUiR
import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.databinding.SumupFragmentReaderWebViewBinding
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import javax.inject.Inject

class ReaderWebViewFragment : Hilt_ReaderWebViewFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; the binding getter below throws through !!
     * while this is null, so the UI helpers here rely on the view still existing.
     */
    private var _binding: SumupFragmentReaderWebViewBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    @Inject
    lateinit var observabilityAdapter: ReaderObservabilityAdapterApi

    private fun initAppBar() {
        // requireActivity throws IllegalStateException when the fragment is detached; that case is
        // logged and toolbar setup is skipped.
        try {
            val activity = requireActivity() as AppCompatActivity
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(CircuitUiR.drawable.sumup_ic_close_16)
            }
            // Makes onCreateOptionsMenu and onPrepareOptionsMenu run for this fragment, so the
            // refresh, back and forward items appear.
            setHasOptionsMenu(true)
        } catch (e: IllegalStateException) {
            observabilityAdapter.logException("initAppBar() called: Fragment $this not attached to an activity!")
        }
    }

    private fun initUI() {
        initAppBar()
        initWebView()
        initListeners()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webViewCustom.apply {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                cacheMode = WebSettings.LOAD_DEFAULT
                userAgentString = "AndroidWebView"
            }
            // The client drives both the toolbar and the spinner; loadWebPage and reloadWebView
            // turn the spinner on, and one of these callbacks turns it off.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    view?.let {
                        // The toolbar shows the loaded page's own title, not a fixed string.
                        binding.toolbar.title = it.title
                        updateBackForwardNavigation(it)
                    }
                    showProgress(false)
                    super.onPageFinished(view, url)
                }

                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    // This overload takes the legacy integer error code; every such error shows
                    // the same generic message, and the dialog's retry reloads the current page.
                    showErrorMessageDialog(R.string.sumup_error_io)
                    showProgress(false)
                }
            }
        }
    }

    private fun loadWebPage(url: String) {
        // The spinner is shown before the load starts; onPageFinished or onReceivedError hides it.
        showProgress(true)
        binding.webViewCustom.loadUrl(url)
    }

    private fun reloadWebView() {
        showProgress(true)
        binding.webViewCustom.reload()
    }

    private fun showErrorMessageDialog(messageResId: Int) {
        AlertDialog.Builder(requireContext()).apply {
            setPositiveButton(R.string.sumup_btn_retry) { _, _ -> reloadWebView() }
            setTitle(R.string.sumup_error)
            setMessage(messageResId)
            setCancelable(true)
        }.show()
    }

    /**
     * The menu is only invalidated when some history exists; with none, the items keep the
     * visibility set when the menu was last prepared.
     */
    private fun updateBackForwardNavigation(view: WebView) {
        // here we need invalidate menu (updating back and forward buttons visibilities)
        if (view.canGoForward() || view.canGoBack()) {
            try {
                requireActivity().invalidateOptionsMenu()
            } catch (e: IllegalStateException) {
                observabilityAdapter.logException("updateBackForwardNavigation: Fragment $this not attached to an activity!")
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_webview_options, menu)
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onDestroyView() {
        // The WebView is destroyed while the binding is still readable, because nulling it first
        // would make the getter throw.
        binding.webViewCustom.destroy()
        _binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items still fall through, so the method returns the superclass result for every
        // item.
        when (item.itemId) {
            R.id.menu_refresh -> reloadWebView()
            R.id.menu_back_nav -> {
                // The checks keep a menu item that has not yet been refreshed from stepping past
                // either end of the history.
                if (binding.webViewCustom.canGoBack()) binding.webViewCustom.goBack()
            }
            R.id.menu_forward_nav -> {
                if (binding.webViewCustom.canGoForward()) binding.webViewCustom.goForward()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Visibility is recomputed from the WebView history each time the menu is prepared, for
        // example after updateBackForwardNavigation invalidates it.
        menu.findItem(R.id.menu_back_nav).isVisible = binding.webViewCustom.canGoBack()
        menu.findItem(R.id.menu_forward_nav).isVisible = binding.webViewCustom.canGoForward()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()

        // The address arrives as the string stored by newInstance under the same key.
        val url = arguments?.get(KEY_WEB_VIEW_URI) as String
        loadWebPage(url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): LinearLayout {
        // Inflate the layout for this fragment
        _binding = SumupFragmentReaderWebViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun initListeners() {
        // Pull-to-refresh reloads the page currently shown, which may differ from the original
        // address after navigation.
        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadWebView()
        }
    }

    private fun showProgress(show: Boolean) {
        // The swipe layout's spinner doubles as the page-loading indicator.
        binding.swipeRefreshLayout.isRefreshing = show
    }

    companion object {
        const val KEY_WEB_VIEW_URI = "key_web_view_uri"

        /**
         * Create a new ReaderWebViewFragment instance
         */
        @JvmStatic
        fun newInstance(uri: Uri) = ReaderWebViewFragment().apply {
            // The Uri is stored as a string so that onViewCreated can read it back with the same
            // key.
            arguments = Bundle().apply {
                putString(KEY_WEB_VIEW_URI, uri.toString())
            }
        }
    }
}
