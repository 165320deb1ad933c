package com.tencent.msdk.api;

/**
 * Stand-in for Tencent MSDK's location answer; nothing here reads it.
 */
public class LocationRet {
}
