/*
 * Two callbacks: onError receives a message, and onResponse receives the result.
 */
package com.tech.groups.interfaces;

public interface VolleyResponseListener {

    void onError(String message);

    void onResponse(Object response);
}
