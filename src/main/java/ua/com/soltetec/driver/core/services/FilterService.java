/*
 * Declares the app's filter operations. Some calls return or set values directly, such as the
 * auto-filter and enabled flags, filter mode, enabled-filter count, categories, limits and
 * tariffs. Others save, update, delete or load filters and city bounds, and those report through a
 * ResultListener.
 */
package ua.com.soltetec.driver.core.services;

import ua.com.soltetec.driver.core.PaymentType2;
import ua.com.soltetec.driver.core.Tariff;
import ua.com.soltetec.driver.core.api.dto.BasicFilterDto;
import ua.com.soltetec.driver.core.api.dto.FilterDto;
import ua.com.soltetec.driver.core.api.dto.FilterLimitsDto;
import ua.com.soltetec.driver.core.ResultListener;

public interface FilterService {
    boolean isAutoFilter();

    boolean isFilterEnabled();

    PaymentType2[] getFilterCategories();

    FilterLimitsDto getFilterLimits();

    /**
     * The mode is a plain int, so its valid values are fixed by implementations and callers rather
     * than by this signature.
     */
    int getFilterMode();

    int getEnabledFilterCount();

    Tariff[] getTariffs();

    void deleteFilter(String filterId, ResultListener resultListener);

    void loadCityBounds(ResultListener resultListener);

    void loadAdvancedFilters(ResultListener resultListener);

    /**
     * Basic and full filters are saved through separate DTO types. updateFilter also takes the id
     * of the filter it replaces.
     */
    void saveBasicFilter(BasicFilterDto basicFilterDto, ResultListener resultListener);

    void saveFilter(FilterDto filterDto, ResultListener resultListener);

    void setAutoFilter(boolean enabled);

    void setFilterEnabled(boolean enabled);

    void setFilterMode(int mode);

    void setEnabledFilterCount(int count);

    void setTariffs(Tariff[] tariffs);

    void updateFilter(String filterId, FilterDto filterDto, ResultListener resultListener);
}
