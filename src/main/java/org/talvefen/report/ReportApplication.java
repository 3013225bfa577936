/*
 * Starts the report service as a Spring Boot application, scanning components under org.talvefen
 * and MyBatis mappers in any mapper package below it.
 */
package org.talvefen.report;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 报表服务启动类
 *
 */
@SpringBootApplication(scanBasePackages = "org.talvefen")
@MapperScan("org.talvefen.**.mapper")
public class ReportApplication {

	public static void main(String[] args) {
		SpringApplication.run(ReportApplication.class, args);
	}
}
