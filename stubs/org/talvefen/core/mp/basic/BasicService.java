/* Stand-in for the talvefen framework's BasicService (not served): MyBatis-Plus's IService. */
package org.talvefen.core.mp.basic;

import com.baomidou.mybatisplus.extension.service.IService;

public interface BasicService<T> extends IService<T> {
}
