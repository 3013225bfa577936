/* Stand-in for the talvefen framework's BasicServiceImpl (not served): MyBatis-Plus's ServiceImpl. */
package org.talvefen.core.mp.basic;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

public class BasicServiceImpl<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> implements BasicService<T> {
}
