package com.tencent.connect.auth;

/**
 * Stand-in for QQ connect's session token; nothing here reads it.
 */
public class QQToken {
}
