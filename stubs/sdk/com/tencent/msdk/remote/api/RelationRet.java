package com.tencent.msdk.remote.api;

/**
 * Stand-in for Tencent MSDK's relation answer; nothing here reads it.
 */
public class RelationRet {
}
