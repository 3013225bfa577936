/* Stand-in for the talvefen framework's report starter (not served): UReport's built-in data source "blade", the service's own database. */
package org.talvefen.core.report.datasource;

import com.bstek.ureport.definition.datasource.BuildinDatasource;

import java.sql.Connection;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.DataSourceUtils;

public class ReportDataSource implements BuildinDatasource {
	private final DataSource dataSource;

	public ReportDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	@Override
	public String name() {
		return "blade";
	}

	@Override
	public Connection getConnection() {
		return DataSourceUtils.getConnection(dataSource);
	}
}
