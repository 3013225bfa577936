/*
 * Extends the report menu configuration entity with view-only fields. The wrapper fills in the
 * type and nature names from dictionary lookups, the split parameter array, and the resolved
 * parameter names. The query key, URL and file name fields are declared here without being set by
 * that wrapper.
 */
package org.talvefen.report.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.talvefen.report.entity.ReportManage;

/**
 * 视图实体类
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "ReportManageVO对象", description = "报表菜单配置")
public class ReportManageVO extends ReportManage {
	private static final long serialVersionUID = 1L;
	@ApiModelProperty(value = "快捷查询关键字")
	private String queryKey;
	@ApiModelProperty(value = "报表访问地址")
	private String reportUrl;
	@ApiModelProperty(value = "报表源文件名称")
	private String reportFileName;
	@ApiModelProperty(value = "报表业务分类名称")
	private String reportTypeName;
	@ApiModelProperty(value = "报表属性名称")
	private String reportNatureName;
	/**
	 * Built by splitting the entity's comma-separated params, so "a,b" becomes ["a","b"].
	 */
	@ApiModelProperty(value = "参数列表")
	private String[] paramsArray;
	@ApiModelProperty(value = "参数名")
	private String paramsName;
}
