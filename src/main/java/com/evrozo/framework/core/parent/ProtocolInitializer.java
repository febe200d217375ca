/*
 * Declares one no-argument callback through which implementers initialize themselves.
 */
package com.evrozo.framework.core.parent;

/**
 * 通过实现此接口的 initProtocol()方法，来初始化自己。
 */
public interface ProtocolInitializer {

	public void initProtocol();

}
