/* Stand-in for the talvefen framework's report starter (not served): UReport templates named blade-<name>, kept in blade_report_file. */
package org.talvefen.core.report.provider;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.bstek.ureport.provider.report.ReportFile;
import com.bstek.ureport.provider.report.ReportProvider;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import org.springframework.stereotype.Component;
import org.talvefen.core.report.entity.ReportFileEntity;
import org.talvefen.core.report.service.IReportFileService;

@Component
@AllArgsConstructor
public class DatabaseReportProvider implements ReportProvider {
	private static final String PREFIX = "blade-";
	private final IReportFileService reportFileService;

	@Override
	public InputStream loadReport(String file) {
		return new ByteArrayInputStream(reportFileService.getOne(byName(file)).getContent().getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void deleteReport(String file) {
		reportFileService.remove(byName(file));
	}

	@Override
	public List<ReportFile> getReportFiles() {
		return reportFileService.list().stream().map(f -> new ReportFile(f.getName(), f.getUpdateTime())).collect(Collectors.toList());
	}

	@Override
	public void saveReport(String file, String content) {
		ReportFileEntity entity = reportFileService.getOne(byName(file));
		if (entity == null) {
			entity = new ReportFileEntity();
			entity.setName(file.substring(PREFIX.length()));
			entity.setCreateTime(new Date());
		}
		entity.setContent(content);
		entity.setUpdateTime(new Date());
		reportFileService.saveOrUpdate(entity);
	}

	@Override
	public String getName() {
		return "数据库";
	}

	@Override
	public boolean disabled() {
		return false;
	}

	@Override
	public String getPrefix() {
		return PREFIX;
	}

	private LambdaQueryWrapper<ReportFileEntity> byName(String file) {
		return Wrappers.<ReportFileEntity>lambdaQuery().eq(ReportFileEntity::getName, file.substring(PREFIX.length()));
	}
}
