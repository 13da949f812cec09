/*
 * Exercises the filter editor presenter and the filter list presenter against interface proxies
 * built by fake(). These answer named methods from a handler and otherwise return null or a zero.
 * View interfaces are recorded as text lines, and last() picks the most recent call of a method,
 * so each check reads the state the presenter pushed last. One FilterService proxy serves both
 * presenters; clearing its limits between them shows the list falling back to its own radius
 * range.
 */
package ua.com.soltetec.driver.ui.filters;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import filters.FilterPresenter;
import ua.com.soltetec.driver.core.Account;
import ua.com.soltetec.driver.core.ApiResult;
import ua.com.soltetec.driver.core.PaymentType2;
import ua.com.soltetec.driver.core.Place;
import ua.com.soltetec.driver.core.ResultListener;
import ua.com.soltetec.driver.core.Tariff;
import ua.com.soltetec.driver.core.api.ApiResponse;
import ua.com.soltetec.driver.core.api.dto.AdvancedFiltersDto;
import ua.com.soltetec.driver.core.api.dto.FilterDto;
import ua.com.soltetec.driver.core.api.dto.FilterLimitsDto;
import ua.com.soltetec.driver.core.api.dto.LatLngDto;
import ua.com.soltetec.driver.core.models.ProfileByGroups;
import ua.com.soltetec.driver.core.services.FilterService;
import ua.com.soltetec.driver.core.services.IBroadcast;
import ua.com.soltetec.driver.core.services.IDriverSettingsService;
import ua.com.soltetec.driver.core.services.ILocationAware;
import ua.com.soltetec.driver.core.services.ListDataSource;
import ua.com.soltetec.driver.core.services.OrderService;
import ua.com.soltetec.driver.core.services.ProfileService;
import ua.com.soltetec.driver.ui.filters.editor.FilterEditorPresenter;

/**
 * The filter rules: the editor's sliders keep to the limits the server sends (FilterLimitsDto) and
 * its always-on tariffs; without limits the basic radius keeps to 0.5..5 km; the list's count is
 * the number of enabled filters the server reports, and a filter counts as set when any sub-filter
 * (or an arrival place) is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterRulesTest {

    /**
     * Gson's default lenient reading accepts the unquoted keys and single-quoted strings in the
     * JSON below.
     */
    private static final Gson GSON = new Gson();

    /** A stand-in of the given interface: answers from the handler, or a default for unnamed methods. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, java.util.function.BiFunction<String, Object[], Object> answers) {
        return (T) Proxy.newProxyInstance(FilterRulesTest.class.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
            Object answer = answers.apply(method.getName(), args);
            // A proxy must not return null for a primitive return type, so null becomes false for
            // boolean and 0 for other primitives; object returns pass null through.
            if (answer != null || !method.getReturnType().isPrimitive()) return answer;
            return method.getReturnType() == boolean.class ? (Object) false : (Object) 0;
        });
    }

    /** Records each call of the view interface as "name arg, arg, ...". */
    private static <T> T recorder(Class<T> type, List<String> calls) {
        return fake(type, (name, args) -> {
            // Methods without arguments get null args, so their line is the name followed by a
            // trailing space.
            calls.add(name + " " + (args == null ? "" : Arrays.toString(args)));
            return null;
        });
    }

    /**
     * Matching on the name plus a space keeps setRadius from matching setRadiusState. Returns the
     * latest match, or null when the method was never called.
     */
    private static String last(List<String> calls, String name) {
        String found = null;
        for (String call : calls) if (call.startsWith(name + " ")) found = call;
        return found;
    }

    @Test
    public void limitsRadiusBoundsAndCountedFilters() {
        // Kept in an array so the handler reads the current element, which is later set to null to
        // remove the limits. The radius runs from 1000 to 8000 metres and the minimum cost from 10
        // to 100.
        FilterLimitsDto[] limits = {GSON.fromJson("{radius:{min:1000,max:8000},minCost:{min:10,max:100},"
                + "alwaysOnTariffs:['standard'],alwaysOnPaymentTypes:[0]}", FilterLimitsDto.class)};
        Tariff[] tariffs = GSON.fromJson("[{id:'standard',name:'Standard',available:true},{id:'comfort',name:'Comfort',available:true}]", Tariff[].class);
        // The saved basic filter is enabled with an 8000 radius, which the list shows later.
        AdvancedFiltersDto advanced = GSON.fromJson("{basic:{enabled:true,radius:8000,tariffs:[]},advanced:[],noAdvancedFilters:false}", AdvancedFiltersDto.class);
        List<String> sent = new ArrayList<>();
        FilterService filterService = fake(FilterService.class, (name, args) -> {
            switch (name) {
                case "getFilterLimits": return limits[0];
                case "getFilterCategories": return PaymentType2.values();
                case "getTariffs": return tariffs;
                case "getEnabledFilterCount": return 2; // the enabled filters the server counted
                // Calls the listener before returning, so the list has the advanced filters as
                // soon as it asks.
                case "loadAdvancedFilters": ((ResultListener) args[0]).onResult(new ApiResult<>(new ApiResponse<>(true, advanced))); return null;
                case "saveBasicFilter": sent.add("basic " + GSON.toJson(args[0])); return null;
                default: return null;
            }
        });
        Account account = GSON.fromJson("{currencyCode:'UAH'}", Account.class);
        ProfileService profile = fake(ProfileService.class, (name, args) -> name.equals("getAccount") ? account
                : name.equals("getCity") ? new ProfileByGroups.City(1, "Kyiv", new LatLngDto(50.45, 30.52)) : null);
        ListDataSource sectors = fake(ListDataSource.class, (name, args) -> name.equals("getItems") ? Collections.emptyList() : null);

        // The editor: a stored 30 km radius is pulled down to the 8 km limit, stepping up stays
        // there, stepping down stops at 1 km; a minimum price of 500 is pulled to 100.
        List<String> editorCalls = new ArrayList<>();
        // The editor's settings and location proxies answer null, false or 0 to everything.
        FilterEditorPresenter editor = new FilterEditorPresenter(filterService, sectors,
                fake(IDriverSettingsService.class, (n, a) -> null), fake(ILocationAware.class, (n, a) -> null), profile);
        FilterDto filter = GSON.fromJson("{id:'f1',radius:{value:30000,enabled:true},minCost:{value:500,enabled:true},"
                + "tariffs:{value:['comfort'],enabled:true}}", FilterDto.class);
        editor.bind(recorder(FilterEditorPresenter.FilterEditorView.class, editorCalls), filter);
        // 30000 is clamped to the 8000 top: index 11 of 11, shown as 8. One step up leaves it
        // unchanged, and 20 steps down stop at index 0, shown as 1. The two flags swap between the
        // two ends.
        assertEquals("setRadius [true, 11, 11, 8, false, true]", last(editorCalls, "setRadius"));
        editor.incrementRadius(1);
        assertEquals("setRadius [true, 11, 11, 8, false, true]", last(editorCalls, "setRadius"));
        editor.decrementRadius(20);
        assertEquals("setRadius [true, 0, 11, 1, true, false]", last(editorCalls, "setRadius"));
        // The minimum cost of 500 is clamped to 100. With limits of 10 to 100 the slider has 100 -
        // 10 = 90 steps, so the index is 90 of 90.
        assertEquals(true, last(editorCalls, "setMinCost").startsWith("setMinCost [true, 90, 90, 100.0, false, true"));
        // "standard" is always on: unchecking it is refused, the list is pushed again as it was.
        editor.setTariffChecked(0, false);
        // Unchecking the always-on tariff is refused, and the tariff list is pushed again.
        assertEquals(true, last(editorCalls, "setTariffs").endsWith(", 2]"));

        // The basic filter without limits: 8 km from the server is shown as the 5 km maximum.
        limits[0] = null;
        OrderService orders = fake(OrderService.class, (name, args) -> {
            if (name.equals("loadTariffs")) ((ResultListener) args[1]).onResult(new ApiResult<>(new ApiResponse<>(true, tariffs)));
            return null;
        });
        List<String> listCalls = new ArrayList<>();
        FilterPresenter list = new FilterPresenter(orders, profile, filterService, sectors, fake(IBroadcast.class, (n, a) -> null));
        list.attachView(recorder(FilterPresenter.FiltersView.class, listCalls));
        // Without limits there are ten positions from 0.5 to 5, so the stored 8000 shows at index
        // 9 of 9 as 5. A hundred steps down stop at index 0, shown as 0.5.
        assertEquals("setRadiusState [9, 9, 5, false, true]", last(listCalls, "setRadiusState"));
        list.onRadiusStepDown(100);
        assertEquals("setRadiusState [0, 9, 0.5, true, false]", last(listCalls, "setRadiusState"));

        // The count shown over the list is the server's count of enabled filters; a filter counts
        // as set when any sub-filter is, and an arrival place alone is enough.
        List<String> rowCalls = new ArrayList<>();
        list.bindHeader(recorder(FilterPresenter.FiltersView.FilterHeaderView.class, rowCalls));
        // The header count is whatever getEnabledFilterCount returns, 2 here, even though the
        // loaded advanced list is empty.
        assertEquals("setCount [2]", last(rowCalls, "setCount"));
        FilterDto placeOnly = new FilterDto();
        placeOnly.setArrivalPlace(GSON.fromJson("{name1:'Boryspil Airport'}", Place.class));
        // A filter with only an arrival place sets the third flag of setEnabledState; an empty
        // FilterDto leaves all three false.
        list.bindFilterItem(recorder(FilterPresenter.FiltersView.FilterItemView.class, rowCalls), placeOnly);
        assertEquals("setEnabledState [false, false, true]", last(rowCalls, "setEnabledState"));
        list.bindFilterItem(recorder(FilterPresenter.FiltersView.FilterItemView.class, rowCalls), new FilterDto());
        assertEquals("setEnabledState [false, false, false]", last(rowCalls, "setEnabledState"));
    }
}
