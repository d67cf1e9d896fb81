// Stands in for the old Appboy SDK entry class (com.appboy, not served); the messaging back end is not rebuilt.
package com.appboy;

import com.braze.models.outgoing.BrazeProperties;

import org.json.JSONObject;

import r7.b_2;

/**
 * Only the members the app's merged runnables call. Each is an internal call of the old SDK whose
 * work is unknown here: none keeps or sends anything, and those with a result give none.
 */
public class Appboy {

    public static void h(Appboy appboy, String value) {
    }

    public static void e(Appboy appboy) {
    }

    public static void m(Appboy appboy) {
    }

    public static void n(Appboy appboy) {
    }

    public static void u(Appboy appboy) {
    }

    public static void x(Appboy appboy) {
    }

    public static void y(Appboy appboy) {
    }

    public static void J(Appboy appboy, boolean value) {
    }

    public static void f(Appboy appboy, String name, BrazeProperties properties) {
    }

    public static void H(Appboy appboy, String key, String value) {
    }

    public static void g(Appboy appboy, String value, b_2 second) {
    }

    public static void K(Appboy appboy, String first, String second) {
    }

    public static Object A(Appboy appboy) {
        return null;
    }

    public static Object a(Appboy appboy, JSONObject json) {
        return null;
    }

    public static Object r(Appboy appboy, String value) {
        return null;
    }
}
