package com.appmysite.baselibrary.webview

/** The host AMSWebView reports to. */
typealias AMSWebListener = app.webview.WebViewListener
