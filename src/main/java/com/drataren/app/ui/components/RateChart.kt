/*
 * Draws a rate history given as (date string, rate) pairs as a smoothed line chart with a gradient
 * fill and tap-to-select readout, plus two text panels for the same kind of list. RateChart scales
 * each rate into a padded 150dp canvas and colors the chart green or red by comparing the last
 * rate with the first. It keeps the tapped index in remembered state, which both the canvas marker
 * and the overlaid date/value label read. RateChartSummary derives the current value, percent
 * change, high and low from the list itself. RateChartDetail embeds RateChart but shows high, low
 * and change values supplied by its caller.
 */
package com.drataren.app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLocale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.drataren.app.R
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

private val GRID_COLOR = Color(0xFFE0E0E0)
private val TOOLTIP_BG = Color(0xF0212121)
private val TOOLTIP_TEXT = Color.White
/**
 * Shared by all three composables to pick the line and text color by direction: the first for a
 * rise or no change, the second for a fall.
 */
private val INCREASE_COLOR = Color(0xFF2E7D32)
private val DECREASE_COLOR = Color(0xFFD32F2F)

@Composable
fun RateChart(
    dataPoints: List<Pair<String, Double>>,
    modifier: Modifier = Modifier,
    interactive: Boolean = true,
) {
    // Guards against an empty list, where min() and max() throw, and a single point, where the
    // step divisor size - 1 would be zero.
    if (dataPoints.size < 2) return

    val rates = dataPoints.map { it.second }
    val minRate = rates.min()
    val maxRate = rates.max()
    // Zero when every rate is equal; pointAt handles that case by centering the line.
    val range = maxRate - minRate

    // Equal first and last rates count as an increase, so [1.2, 1.0, 1.2] draws green.
    val isIncrease = rates.last() >= rates.first()
    val lineColor = if (isIncrease) INCREASE_COLOR else DECREASE_COLOR

    // Null means nothing is selected, and the canvas then marks the latest point instead.
    var selectedIndex by remember { mutableStateOf<Int?>(null) }

    // Parses input dates as yyyy-MM-dd with a fixed US locale, independent of the device locale;
    // displayFormat re-renders the parsed date as a short month-and-day label in the device
    // locale.
    val dateFormat = remember { SimpleDateFormat("yyyy-MM-dd", Locale.US) }
    val displayFormat = remember { SimpleDateFormat("MMM dd", Locale.getDefault()) }
    val valueFormat = remember {
        // Caps output at four decimals, so 1.234567 shows as 1.2346 in a US locale.
        NumberFormat.getNumberInstance(Locale.getDefault()).apply { maximumFractionDigits = 4 }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .pointerInput(dataPoints) {
                    if (!interactive) return@pointerInput
                    // Maps the press x to the nearest point. With 20px padding, width 420 and 5
                    // points, the step is 95. A press at x = 160 gives 140 / 95 ≈ 1.47, which
                    // rounds to index 1. Presses in the padding are clamped to the ends, and
                    // pressing the selected point again clears the selection.
                    detectTapGestures(onPress = { offset ->
                        val padding = 8.dp.toPx()

                        val stepX = (size.width - 2 * padding) / (dataPoints.size - 1)
                        val xInChart = offset.x - padding

                        val index = (xInChart / stepX).roundToInt().coerceIn(0, dataPoints.lastIndex)
                        selectedIndex = if (selectedIndex == index) null else index
                    })
                },
        ) {
            // This padding must match the 8dp used in the tap mapping, or taps select the wrong
            // point.
            val padding = 8.dp.toPx()
            val width = size.width
            val height = size.height
            val drawWidth = width - 2 * padding
            val drawHeight = height - 2 * padding
            val stepX = drawWidth / (dataPoints.size - 1)

            // Grid lines
            for (i in 0..4) {
                // Five dashed lines, with i = 0 and i = 4 on the top and bottom edges of the draw
                // area; the dash pattern is 6px on, 4px off.
                val y = padding + (drawHeight * i / 4f)
                drawLine(GRID_COLOR, Offset(padding, y), Offset(width - padding, y), pathEffect = PathEffect.dashPathEffect(floatArrayOf(6f, 4f), 0f))
            }

            // Maps a data point to canvas coordinates
            fun pointAt(i: Int): Offset {
                val rate = dataPoints[i].second
                // Normalizes the rate to 0..1, so min 1.0, max 1.5 and rate 1.25 give 0.5; a flat
                // series sits at mid-height.
                val yRatio = if (range > 0) ((rate - minRate) / range).toFloat() else 0.5f
                // Canvas y grows downward, so the ratio is subtracted from the bottom edge to put
                // higher rates higher.
                val y = padding + drawHeight - (yRatio * drawHeight)
                return Offset(padding + i * stepX, y)
            }

            // Gradient fill
            val gradientPath = Path().apply {
                val first = pointAt(0)
                moveTo(first.x, first.y)
                for (i in 1 until dataPoints.size) {
                    val prev = pointAt(i - 1)
                    val curr = pointAt(i)
                    // Both control points share the y of their endpoint, giving a flat tangent at
                    // every data point. The curve stays within the convex hull of its control
                    // points, so it never goes above the highest or below the lowest rate.
                    val cpX = stepX / 3f
                    cubicTo(prev.x + cpX, prev.y, curr.x - cpX, curr.y, curr.x, curr.y)
                }
                // Drops from the last point to the bottom-right corner and back to the
                // bottom-left, enclosing the area under the curve for the fill.
                lineTo(padding + drawWidth, padding + drawHeight)
                lineTo(padding, padding + drawHeight)
                close()
            }
            // The fill fades from 25% of the line color at the top of the draw area to transparent
            // at its bottom.
            drawPath(gradientPath, Brush.verticalGradient(
                colors = listOf(lineColor.copy(alpha = 0.25f), Color.Transparent),
                startY = padding, endY = padding + drawHeight,
            ))

            // Line
            val linePath = Path().apply {
                val first = pointAt(0)
                moveTo(first.x, first.y)
                for (i in 1 until dataPoints.size) {
                    val prev = pointAt(i - 1)
                    val curr = pointAt(i)
                    val cpX = stepX / 3f
                    cubicTo(prev.x + cpX, prev.y, curr.x - cpX, curr.y, curr.x, curr.y)
                }
            }
            drawPath(linePath, color = lineColor, style = Stroke(width = 2.dp.toPx(), cap = StrokeCap.Round))

            // Selected point indicator
            val selected = selectedIndex
            if (selected != null && selected < dataPoints.size) {
                val pt = pointAt(selected)
                val guideColor = lineColor.copy(alpha = 0.5f)
                // A vertical guide spans the draw height. The 5dp colored circle under a 3dp white
                // one draws a hollow ring at the point.
                drawLine(guideColor, Offset(pt.x, padding), Offset(pt.x, padding + drawHeight), strokeWidth = 1.dp.toPx())
                drawCircle(lineColor, 5.dp.toPx(), pt)
                drawCircle(Color.White, 3.dp.toPx(), pt)
            } else {
                // With no selection, a small solid dot marks the most recent rate.
                drawCircle(lineColor, 3.dp.toPx(), pointAt(dataPoints.lastIndex))
            }
        }

        val selected = selectedIndex
        // selectedIndex is remembered without a key, so it can outlive a change to a shorter list.
        // The bounds checks here and on the indicator above keep them from indexing past the end.
        if (selected != null && selected < dataPoints.size) {
            val (date, rate) = dataPoints[selected]
            // An unparseable date string falls back to being shown as is.
            val parsedDate: Date? = try { dateFormat.parse(date) } catch (_: Exception) { null }
            val label = if (parsedDate != null) displayFormat.format(parsedDate) else date

            // The readout sits at the top-left of the Box over the canvas; it does not move with
            // the selected point.
            Column(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp).align(Alignment.TopStart),
            ) {
                Text(label, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(valueFormat.format(rate), style = MaterialTheme.typography.bodyMedium, color = lineColor, fontWeight = FontWeight.Bold)
            }
        }
    }
}

@Composable
fun RateChartSummary(
    dataPoints: List<Pair<String, Double>>,
    modifier: Modifier = Modifier,
) {
    if (dataPoints.size < 2) return

    val rates = dataPoints.map { it.second }
    val currentRate = rates.last()
    val firstRate = rates.first()
    val change = currentRate - firstRate
    // A first rate of zero or below yields 0% instead of dividing by it. A move from 1.0 to 1.05
    // gives a change of 0.05 and 5.00%.
    val changePct = if (firstRate > 0) (change / firstRate) * 100 else 0.0
    val isIncrease = change >= 0
    val lineColor = if (isIncrease) INCREASE_COLOR else DECREASE_COLOR

    // Remembered once with the JVM default locale, while the percent text below follows the
    // composition locale.
    val fmt = remember { NumberFormat.getNumberInstance(Locale.getDefault()).apply { maximumFractionDigits = 4 } }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column {
            Text(fmt.format(currentRate), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
            // Negative values already carry their minus sign from formatting, so only the plus is
            // added.
            val sign = if (change >= 0) "+" else ""
            Text(
                "${sign}${"%.2f".format(LocalLocale.current.platformLocale, changePct)}%",
                style = MaterialTheme.typography.bodySmall,
                color = lineColor,
                fontWeight = FontWeight.SemiBold,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.chart_high), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(fmt.format(rates.max()), style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.SemiBold)
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.chart_low), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(fmt.format(rates.min()), style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

@Composable
fun RateChartDetail(
    dataPoints: List<Pair<String, Double>>,
    minRate: Double,
    maxRate: Double,
    changePercent: Double,
    modifier: Modifier = Modifier,
) {
    // Built on each recomposition from the composition locale, so it follows locale changes.
    val fmt = NumberFormat.getNumberInstance(LocalLocale.current.platformLocale).apply { maximumFractionDigits = 4 }
    // Direction comes from the caller's changePercent, not from the points, so this color can
    // differ from the chart line, which compares the last rate with the first.
    val isIncrease = changePercent >= 0
    val lineColor = if (isIncrease) INCREASE_COLOR else DECREASE_COLOR

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // With fewer than two points RateChart draws nothing, yet the date labels and stats below
        // still render.
        RateChart(dataPoints, modifier = Modifier.fillMaxWidth(), interactive = true)

        // Date labels: first and last
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Shows the raw date strings without reformatting, or empty text when the list is
            // empty.
            Text(dataPoints.firstOrNull()?.first ?: "", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            Text(dataPoints.lastOrNull()?.first ?: "", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }

        // Stats row
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.chart_high), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(fmt.format(maxRate), style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold)
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.chart_low), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(fmt.format(minRate), style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold)
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(stringResource(R.string.chart_change), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                val sign = if (changePercent >= 0) "+" else ""
                Text("${sign}${"%.2f".format(LocalLocale.current.platformLocale, changePercent)}%", style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold, color = lineColor)
            }
        }
    }
}
