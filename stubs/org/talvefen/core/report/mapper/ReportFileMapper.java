/* Stand-in for the talvefen framework's report starter (not served): the mapper of blade_report_file. */
package org.talvefen.core.report.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.talvefen.core.report.entity.ReportFileEntity;

public interface ReportFileMapper extends BaseMapper<ReportFileEntity> {
}
