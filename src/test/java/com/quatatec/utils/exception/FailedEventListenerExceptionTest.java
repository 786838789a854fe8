/*
 * Starts a minimal Spring application whose runner throws. It checks that the startup failure
 * surfaces both as an exception and as an ERROR log line from FailedEventListenerException.
 */
package com.quatatec.utils.exception;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

@ExtendWith(OutputCaptureExtension.class)
class FailedEventListenerExceptionTest {

    /**
     * Scanning com.quatatec.utils pulls in the library's components, including the failure
     * listener under test.
     */
    @SpringBootConfiguration
    @ComponentScan("com.quatatec.utils")
    static class FailingApp {
        @Bean
        CommandLineRunner failingRunner() {
            return args -> {
                throw new IllegalStateException("runner failed");
            };
        }
    }

    @Test
    void failedStartIsLogged(CapturedOutput output) {
        SpringApplication application = new SpringApplication(FailingApp.class);
        // NONE avoids starting a web server, so only the runner's failure stops startup.
        application.setWebApplicationType(WebApplicationType.NONE);
        assertThatThrownBy(application::run).hasRootCauseMessage("runner failed");
        // The output is split into lines, and one of them must be at ERROR level, name the
        // listener class and end with its fixed startup-failure text.
        assertThat(output.getAll().split("\n")).anyMatch(line -> line.contains(" ERROR ")
                && line.contains("FailedEventListenerException") && line.endsWith("系统启动失败......"));
    }
}
