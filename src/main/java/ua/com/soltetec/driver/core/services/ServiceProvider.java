package ua.com.soltetec.driver.core.services;

import session.Session;

public interface ServiceProvider {
    void init();

    Session getSession();
}
