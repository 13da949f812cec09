package ua.com.soltetec.driver.core.services;

import ua.com.soltetec.driver.core.ResultListener;

public interface OrderActions {
    void changeStatus(long id, boolean cancel, boolean status, String location, ResultListener l);
}
