/*
 * Boots the example service; scanning com.quatatec.utils as well puts that library's components in
 * the same context as the example's beans.
 */
package com.quatatec.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = {"com.quatatec.utils", "com.quatatec.example"})
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
