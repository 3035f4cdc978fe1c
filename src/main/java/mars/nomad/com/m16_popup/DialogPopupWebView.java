/*
 * Shows a popup record as a web page loaded from the server into a dimmed translucent dialog, with
 * a close control and a "do not show again" toggle. The toggle's state lives only in the selected
 * flag of its image view. The close handler and the dismiss listener both read that flag, and when
 * it is set they mark the record through the popup database helper. The constructor binds the
 * views and listeners before loading, so the page request starts while the dialog is being built,
 * and load errors close the dialog if it is showing.
 */
package mars.nomad.com.m16_popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mars.nomad.com.m0_database.DbManager.PopupDbHelper;
import mars.nomad.com.m0_database.Popup.PopupDataModel;
import mars.nomad.com.m0_http.RetrofitSender2;
import mars.nomad.com.m0_logger.ErrorController;

/**
 * 표시 (버튼) isSelected 에 따라서 확인하지 않음을 켜거나 끌 수 있다.
 */
public class DialogPopupWebView extends Dialog implements DialogInterface.OnDismissListener {

    private PopupDataModel      mItem ;

    private LinearLayout        linearLayoutClose;
    private LinearLayout        linearLayoutNoShow;
    private LinearLayout        linearLayoutRoot;

    private ImageView           imageViewNoShow;
    private ImageView           imageViewPopup;

    private WebView             webView ;

    public DialogPopupWebView(Context context, PopupDataModel item) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.dialog_popup_webview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.9f);

        mItem = item ;
        initView();
        setEvent();
        initUrl();
        loadWebView();
    }

    private void initView() {
        linearLayoutRoot    = findViewById(R.id.linearLayoutRoot);
        linearLayoutClose   = findViewById(R.id.linearLayoutClose);
        linearLayoutNoShow  = findViewById(R.id.linearLayoutNoShow);
        imageViewNoShow     = findViewById(R.id.imageViewNoShow);
        webView             = findViewById(R.id.webView);
    }

    private void setEvent() {
        try {
            setOnDismissListener(this);
            linearLayoutClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Marking here depends on the toggle. The dismiss listener repeats the
                        // same check afterwards, so with the toggle selected the close control
                        // marks the record twice, while other dismiss paths such as the back key
                        // mark it once.
                        if (imageViewNoShow.isSelected()) {
                            PopupDbHelper.getInstance().neverShowAgain(mItem.getPn_seq());
                        }
                    } catch (Exception e) { ErrorController.showError(e); }
                    dismiss();
                }
            });

            linearLayoutNoShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the flag and nothing is stored yet, so tapping twice before
                    // closing leaves the record unmarked.
                    imageViewNoShow.setSelected(!imageViewNoShow.isSelected());
                }
            });
        } catch (Exception e) { ErrorController.showError(e); }
    }

    private void loadWebView() {
        try {
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setJavaScriptEnabled(true);
            // Overview mode together with a wide viewport zooms the page out so that its full
            // width fits the web view.
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            // A transparent background lets the dimmed window show through any areas the page
            // leaves unpainted.
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    super.onReceivedHttpError(view, request, errorResponse);
                    // An HTTP error of the page itself closes the dialog, not one of a sub-resource
                    // such as an image; the isShowing check stops a second dismiss.
                    if (request.isForMainFrame() && DialogPopupWebView.this.isShowing()) {
                        dismiss();
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Unlike the HTTP-error handler, this closes the dialog for a failure of any
                    // request, sub-resources included, as long as the dialog is still on screen.
                    if (DialogPopupWebView.this.isShowing()) {
                        dismiss();
                    }
                }
            });

            // The address is the server base plus the record's sequence number; for example,
            // sequence 12 gives BASE_URL + "/m/event_notice?pnSeq=12".
            String url = RetrofitSender2.BASE_URL + "/m/event_notice?pnSeq=" + mItem.getPn_seq();
            ErrorController.showMessage("[webview] url : " + url);
            webView.loadUrl(url);
        } catch (Exception e) { ErrorController.showError(e); }
    }

    private void initUrl() {

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            // This runs on every dismissal, including those the web view client triggers on load
            // errors, so a toggle selected before an error still marks the record.
            if (imageViewNoShow.isSelected()) {
                PopupDbHelper.getInstance().neverShowAgain(mItem.getPn_seq());
            }
        } catch (Exception e) { ErrorController.showError(e); }
    }
}
