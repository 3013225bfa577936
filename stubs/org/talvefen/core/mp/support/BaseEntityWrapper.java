/* Stand-in for the talvefen framework's BaseEntityWrapper (not served): entities to view objects, one or a page. */
package org.talvefen.core.mp.support;

import com.baomidou.mybatisplus.core.metadata.IPage;

public abstract class BaseEntityWrapper<E, V> {

	public abstract V entityVO(E entity);

	public IPage<V> pageVO(IPage<E> pages) {
		return pages.convert(this::entityVO);
	}
}
