// Stand-in for the Ping++ payment SDK (not served by any registry): only the members this app
// calls. There is no payment service behind it: it ALWAYS answers that the charge was NOT paid
// (pay_result "fail") and never answers "success".
package com.pingplusplus.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

/**
 * Reads the charge JSON from [EXTRA_CHARGE], then finishes at once with RESULT_OK carrying
 * pay_result "fail" and an error_msg. The charge is left unpaid.
 */
class PaymentActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val charge: String? = intent.getStringExtra(EXTRA_CHARGE)
        Log.w("PaymentActivity", "no payment service: charge (${charge?.length ?: 0} chars) left unpaid")
        setResult(RESULT_OK, Intent()
                .putExtra("pay_result", "fail")
                .putExtra("error_msg", "payment service unavailable"))
        finish()
    }

    companion object {
        const val EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE"
    }
}
