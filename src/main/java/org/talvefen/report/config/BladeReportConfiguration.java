/*
 * Registers a ReportDataSource bean that wraps the application's DataSource; the whole
 * configuration is active when report.enabled is true or the property is absent.
 */
package org.talvefen.report.config;

import javax.sql.DataSource;

import org.talvefen.core.report.datasource.ReportDataSource;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * blade report 自动配置类.
 *
 */
@Configuration
@ConditionalOnProperty(value = "report.enabled", havingValue = "true", matchIfMissing = true)
public class BladeReportConfiguration {
	@Bean
	public ReportDataSource reportDataSource(DataSource dataSource) {
		return new ReportDataSource(dataSource);
	}
}
