/*
 * Drives the convert screen. User actions change the selected pair or the amount text. A refresh
 * then converts the amount, records the result, recomputes conversions into every favourite and
 * reloads the chart series. Input lives in two state flows: _amount holds the raw text and
 * _uiState holds everything shown. Collectors started in init feed repository and preference flows
 * into these. All work runs as separate jobs in viewModelScope that may finish in any order, so
 * recomputeMultiCurrency checks its inputs again before it writes.
 */
package com.drataren.app.ui.convert

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drataren.app.data.CurrencyInitializer
import com.drataren.app.data.PreferencesManager
import com.drataren.app.domain.model.ConversionResult
import com.drataren.app.domain.model.Currency
import com.drataren.app.domain.repository.CurrencyRepository
import com.drataren.app.domain.repository.ExchangeRateRepository
import com.drataren.app.domain.repository.HistoricalRateRepository
import com.drataren.app.domain.repository.RecentConversionRepository
import com.drataren.app.domain.usecase.ConvertCurrencyUseCase
import com.drataren.app.domain.usecase.SyncExchangeRatesUseCase
import com.drataren.app.domain.usecase.SyncHistoricalRatesUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class ConvertViewModel @Inject constructor(
    private val convertCurrencyUseCase: ConvertCurrencyUseCase,
    private val currencyRepository: CurrencyRepository,
    private val recentConversionRepository: RecentConversionRepository,
    internal val exchangeRateRepository: ExchangeRateRepository,
    private val historicalRateRepository: HistoricalRateRepository,
    internal val preferencesManager: PreferencesManager,
    private val currencyInitializer: CurrencyInitializer
) : ViewModel() {
    internal val _uiState = MutableStateFlow(ConvertUiState())
    val uiState: StateFlow<ConvertUiState> = _uiState.asStateFlow()
    internal val _amount = MutableStateFlow("")
    val amount: StateFlow<String> = _amount.asStateFlow()
    internal val _recentCurrencies = MutableStateFlow<List<Currency>>(emptyList())
    /**
     * Shared eagerly, so currencies.value fills as soon as the repository emits. retrySync reads
     * it directly, and it stays an empty list until that first emission.
     */
    val currencies: StateFlow<List<Currency>> =
        currencyRepository.getAllCurrencies().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val recentConversions: StateFlow<List<ConversionResult>> =
        recentConversionRepository.getRecentConversions().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()
    /**
     * flatMapLatest drops the previous search as soon as the query changes. A blank query gives an
     * empty list without touching the repository; other queries are trimmed, so "  eur " searches
     * "eur".
     */
    val searchResults: StateFlow<List<Currency>> = _searchQuery
        .flatMapLatest { if (it.isBlank()) flowOf(emptyList()) else currencyRepository.searchCurrencies(it.trim()) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        viewModelScope.launch {
            // Seeds the currency table only when the first list emitted is empty, which is the
            // first-launch case.
            if (currencyRepository.getAllCurrencies().first().isEmpty()) currencyInitializer.initialize()
        }
        // Re-run only when the code list changes, so a favourite toggle does not record a conversion again.
        on(currencies.distinctUntilChangedBy { list -> list.map { it.code } }, LoadSavedCurrenciesCollector(this))
        // combine re-emits the latest codes whenever the currency list changes too; the list
        // itself is discarded.
        on(recentConversionRepository.getRecentCurrencyCodes().combine(currencies) { codes, _ -> codes },
            LoadRecentCurrenciesCollector(this))
        // Each on() call starts its own coroutine, so these collectors run concurrently and in no
        // set order relative to each other.
        on(_amount, ObserveAmountForConversionCollector(this))
        on(exchangeRateRepository.getRates(SyncExchangeRatesUseCase.BASE_CURRENCY), ObserveRatesForLastSyncTimeCollector(this))
        on(preferencesManager.multiCurrencyView, LoadMultiCurrencyViewPreferenceCollector(this))
        on(preferencesManager.historicalRatesChart, LoadHistoricalRatesChartPreferenceCollector(this))
        on(currencyRepository.getFavoriteCurrencies(), LoadMultiCurrencyViewListCollector(this))
        // Suspends until the state satisfies LoadInitialHistoricalRatesPredicate. It then loads
        // the chart series once, and only if the chart is enabled at that moment.
        viewModelScope.launch {
            val ready = LoadInitialHistoricalRatesPredicate()
            _uiState.first { ready(it) }
            if (_uiState.value.historicalRatesChartEnabled) loadHistoricalRates()
        }
    }

    /**
     * Collects for the whole life of viewModelScope; collection ends only when the view model is
     * cleared.
     */
    private fun <T> on(flow: Flow<T>, collector: FlowCollector<T>) {
        viewModelScope.launch { flow.collect(collector) }
    }

    /**
     * Sets convertedAmount to the result, or to null when the use case returns none. Only non-null
     * results are stored as recent conversions. It ends by recomputing the multi-currency list for
     * the same inputs.
     */
    internal suspend fun performConversion(amount: Double, source: Currency, target: Currency) {
        val result = convertCurrencyUseCase(amount, source.code, target.code)
        _uiState.update { it.copy(convertedAmount = result?.result) }
        if (result != null) recentConversionRepository.addConversion(result)
        recomputeMultiCurrency()
    }

    /**
     * Leaves the previous outputs untouched while the multi-currency view is off. Otherwise it
     * converts into every favourite except the source and drops favourites that give no result.
     * Example: source USD with favourites USD, EUR and GBP converts only into EUR and GBP. An
     * unparsable amount or a missing source gives an empty list.
     */
    internal suspend fun recomputeMultiCurrency() {
        if (!_uiState.value.multiCurrencyView) return
        // The text read here is kept so it can be compared with the current text after the
        // suspending conversions.
        val text = _amount.value
        val amount = text.toDoubleOrNull()
        val source = _uiState.value.sourceCurrency
        val outputs = if (amount == null || source == null) emptyList()
        else currencyRepository.getFavoriteCurrencies().first()
            .filter { it.code != source.code }.mapNotNull { convertCurrencyUseCase(amount, source.code, it.code) }
        // Outputs for an amount or source changed meanwhile would overwrite the newer recompute's list.
        if (_amount.value != text || _uiState.value.sourceCurrency?.code != source?.code) return
        _uiState.update { it.copy(multiCurrencyOutputs = outputs) }
    }

    internal suspend fun loadHistoricalRates() {
        // Returns without changing the series when either currency is unset.
        val source = _uiState.value.sourceCurrency?.code ?: return
        val target = _uiState.value.targetCurrency?.code ?: return
        var series = historicalRateRepository.getHistoricalRates(source, target)
        // Goes to the network only when fewer than two points are stored, such as none or a single
        // day. The series is re-read only if that sync succeeds; otherwise the short stored series
        // is shown.
        if (series.size < 2 && exchangeRateRepository.syncHistoricalRates(source, target, SyncHistoricalRatesUseCase.HISTORY_DAYS).isSuccess) {
            series = historicalRateRepository.getHistoricalRates(source, target)
        }
        _uiState.update { it.copy(historicalRateSeries = series) }
    }

    /**
     * Works from a snapshot taken on entry. With a valid amount and both currencies it converts,
     * which also recomputes the multi-currency list; otherwise it only recomputes that list.
     * Either way it then reloads the chart if the chart is enabled.
     */
    private suspend fun refresh() {
        val state = _uiState.value
        val amount = _amount.value.toDoubleOrNull()
        if (amount != null && state.sourceCurrency != null && state.targetCurrency != null) {
            performConversion(amount, state.sourceCurrency, state.targetCurrency)
        } else {
            recomputeMultiCurrency()
        }
        if (state.historicalRatesChartEnabled) loadHistoricalRates()
    }

    /**
     * Only stores the text; any reaction comes from the collector of _amount started in init.
     */
    fun onAmountChange(amount: String) {
        _amount.value = amount
    }

    /**
     * The pair is swapped in state at once, so the screen shows it before the launched work runs.
     * SwapCurrenciesAction receives the new source first and the new target second, and refresh
     * then runs on the swapped pair.
     */
    fun swapCurrencies() {
        val state = _uiState.value
        _uiState.value = state.copy(sourceCurrency = state.targetCurrency, targetCurrency = state.sourceCurrency)
        viewModelScope.launch {
            SwapCurrenciesAction(state.targetCurrency, state.sourceCurrency, this@ConvertViewModel)()
            refresh()
        }
    }

    /**
     * State changes immediately. Saving the code and refreshing follow in a coroutine, and the
     * refresh runs only after the save returns.
     */
    fun selectSourceCurrency(currency: Currency) {
        _uiState.update { it.copy(sourceCurrency = currency) }
        viewModelScope.launch {
            preferencesManager.saveSourceCurrency(currency.code)
            refresh()
        }
    }

    fun selectTargetCurrency(currency: Currency) {
        _uiState.update { it.copy(targetCurrency = currency) }
        viewModelScope.launch {
            preferencesManager.saveTargetCurrency(currency.code)
            refresh()
        }
    }

    fun toggleFavorite(currency: Currency, isFavorite: Boolean) {
        viewModelScope.launch { currencyRepository.setFavorite(currency.code, isFavorite) }
    }

    fun onSearchQueryChange(query: String) {
        _searchQuery.value = query
    }

    /**
     * Seeds currencies first if the cached list is still empty, then syncs rates for the base
     * currency. syncFailed mirrors the outcome, and only a success refreshes the screen.
     */
    fun retrySync() {
        viewModelScope.launch {
            if (currencies.value.isEmpty()) currencyInitializer.initialize()
            val ok = exchangeRateRepository.syncRates(SyncExchangeRatesUseCase.BASE_CURRENCY).isSuccess
            _uiState.update { it.copy(syncFailed = !ok) }
            if (ok) refresh()
        }
    }
}
