/* Stand-in for supwisdom's report file entity (another vendor's, not served): the stored template, Java-serializable. */
package com.supwisdom.entity;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class ReportFileEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long id;
	private String name;
	private String content;
	private Date createTime;
	private Date updateTime;
}
