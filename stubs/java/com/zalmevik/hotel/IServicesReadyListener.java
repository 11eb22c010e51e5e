/*
 * Stand-in for the Hisense hotel SDK's com.zalmevik.hotel.IServicesReadyListener, which
 * HisenseManager tells once its service binding is connected.
 */
package com.zalmevik.hotel;

public interface IServicesReadyListener {
    void allServicesReady();
}
