/*
 * Stand-in for Fast Android Networking's request priority (com.androidnetworking.common), which no
 * registry serves. Only the value this project passes; the stand-in runs every request alike.
 */
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
