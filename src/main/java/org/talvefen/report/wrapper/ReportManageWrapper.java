/*
 * Turns a report menu entity into its view object. It copies the entity's fields, then adds
 * display names looked up from dictionaries. Blank source fields leave the matching view fields
 * null.
 */
package org.talvefen.report.wrapper;

import java.util.Objects;

import org.talvefen.core.mp.support.BaseEntityWrapper;
import org.talvefen.core.tool.utils.BeanUtil;
import org.talvefen.core.tool.utils.StringUtil;
import org.talvefen.report.entity.ReportManage;
import org.talvefen.report.vo.ReportManageVO;
import org.talvefen.system.cache.DictCache;
import org.talvefen.system.cache.DictSysAndBizCache;

/**
 * 报表菜单配置包装类,返回视图层所需的字段
 *
 */
public class ReportManageWrapper extends BaseEntityWrapper<ReportManage, ReportManageVO> {

	public static ReportManageWrapper build() {
		return new ReportManageWrapper();
	}

	@Override
	public ReportManageVO entityVO(ReportManage reportManage) {
		// A null copy result fails here at once with a NullPointerException, not later at the
		// getters below.
		ReportManageVO reportManageVO = Objects.requireNonNull(BeanUtil.copy(reportManage, ReportManageVO.class));
		// 设置报表业务分类名称
		if(StringUtil.isNotBlank(reportManageVO.getReportType())){
			reportManageVO.setReportTypeName(DictCache.getValue("service_type",reportManageVO.getReportType()));
		}
		// 设置报表属性名称
		if(StringUtil.isNotBlank(reportManageVO.getReportNature())){
			reportManageVO.setReportNatureName(DictCache.getValue("report_nature",reportManageVO.getReportNature()));
		}
		// 设置参数名称、参数列表
		if (StringUtil.isNotBlank(reportManageVO.getParams())){
			// String.split drops trailing empty strings, so "a,b," gives ["a","b"], while ",a"
			// keeps a leading empty entry.
			reportManageVO.setParamsArray(reportManageVO.getParams().split(","));
			// The whole comma-separated string is passed to one lookup rather than each element of
			// the array.
			reportManageVO.setParamsName(DictSysAndBizCache.getDictSysAndBiz("report_params",reportManageVO.getParams()));
		}
		return reportManageVO;
	}

}
