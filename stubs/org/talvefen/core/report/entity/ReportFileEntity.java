/* Stand-in for the talvefen framework's report starter (not served): a stored UReport template, table blade_report_file. */
package org.talvefen.core.report.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
@TableName("blade_report_file")
public class ReportFileEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String name;
	private String content;
	private Date createTime;
	private Date updateTime;
}
