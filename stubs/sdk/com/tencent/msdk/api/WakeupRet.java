package com.tencent.msdk.api;

/**
 * Stand-in for Tencent MSDK's wake-up answer; nothing here reads it.
 */
public class WakeupRet {
}
