package com.yymobile.core;

/**
 * App core locator (getCore / addClient / removeClient from {@link ICoreManagerBase}).
 */
public class CoreManager extends ICoreManagerBase {
}
