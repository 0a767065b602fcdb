/*
 * Renders the home-screen rate widget. On each update broadcast it reads the saved pair through a
 * Hilt entry point and converts one unit. It then pushes the text and a tap-to-open intent to
 * every requested widget id. The work runs on an IO coroutine, and goAsync keeps the broadcast
 * alive until finish is called. updateAll lets other code trigger the same path by sending the
 * system update broadcast.
 */
package com.drataren.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.drataren.app.MainActivity
import com.drataren.app.R
import com.drataren.app.domain.usecase.ConvertCurrencyUseCase
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.Locale

/** Home-screen widget showing the rate of the saved currency pair. */
class CurrencyWidgetProvider : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // goAsync lets the work outlive onUpdate's return. The finally block calls finish even
        // when the lookup or the conversion throws.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // This provider is not a Hilt injection target, so its dependencies come from the
                // singleton component through WidgetEntryPoint.
                val entryPoint = EntryPoints.get(context.applicationContext, WidgetEntryPoint::class.java)
                val prefs = entryPoint.preferencesManager()
                // Falls back to USD to EUR when no pair has been saved.
                val from = prefs.sourceCurrency.first() ?: "USD"
                val to = prefs.targetCurrency.first() ?: "EUR"
                val rate = ConvertCurrencyUseCase(entryPoint.exchangeRateRepository()).invoke(1.0, from, to)?.rate
                // Four decimals in the US locale, so the separator is a dot on every device; a
                // rate of 1.08 shows as "1.0800". No rate shows a dash.
                val rateText = rate?.let { String.format(Locale.US, "%.4f", it) } ?: "—"
                val views = RemoteViews(context.packageName, R.layout.widget_currency_converter)
                views.setTextViewText(R.id.widget_rate, "1 $from = $rateText $to")
                // Request code 0 with FLAG_UPDATE_CURRENT means every update reuses one pending
                // intent, which opens MainActivity.
                val open = PendingIntent.getActivity(
                    context, 0, Intent(context, MainActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
                views.setOnClickPendingIntent(R.id.widget_rate, open)
                appWidgetManager.updateAppWidget(appWidgetIds, views)
            } finally {
                pending.finish()
            }
        }
    }

    companion object {
        /** Asks every placed widget of this provider to update. */
        fun updateAll(context: Context) {
            val ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, CurrencyWidgetProvider::class.java))
            // No placed widgets means no broadcast is sent.
            if (ids.isEmpty()) return
            context.sendBroadcast(
                Intent(context, CurrencyWidgetProvider::class.java)
                    .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }
}
