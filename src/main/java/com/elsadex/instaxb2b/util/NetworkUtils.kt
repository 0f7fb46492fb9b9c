package com.elsadex.instaxb2b.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {

  // check active network is available or Not
  // Called as NetworkUtils.isOnline(context) everywhere, so the context is a parameter.
  fun isOnline(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val networkCapabilities = connectivityManager.getNetworkCapabilities(
        connectivityManager.activeNetwork)

    // Only cellular, Wi-Fi or Ethernet transports count as online; a null capability set (no
    // active network) and any other transport return false.
    return when {
      networkCapabilities == null -> false
      networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
          networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
          networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
      else -> false
    }
  }

}
