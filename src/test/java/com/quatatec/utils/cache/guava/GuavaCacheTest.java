/*
 * Checks that GuavaCache loads each key through the bean named by its prefix, caches the result
 * and reports evictions to that bean. It also checks that no cache exists without a size setting.
 */
package com.quatatec.utils.cache.guava;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

import static org.assertj.core.api.Assertions.assertThat;

class GuavaCacheTest {

    /**
     * A loader that returns its name plus the key and records every load and removal call.
     */
    static class Recording implements GuavaBizService<String> {
        final List<String> loaded = new ArrayList<>();
        final List<String> removed = new ArrayList<>();
        private final String name;

        Recording(String name) {
            this.name = name;
        }

        @Override
        public void removal(String key) {
            removed.add(key);
        }

        @Override
        public String load(String key) {
            loaded.add(key);
            return name + key;
        }
    }

    private final Recording a = new Recording("A");
    private final Recording b = new Recording("B");

    /**
     * The bean names a and b are what keys prefixed a: and b: resolve to through GuavaContext.
     */
    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withUserConfiguration(GuavaCache.class, GuavaContext.class)
            .withBean("a", Recording.class, () -> a)
            .withBean("b", Recording.class, () -> b);

    @Test
    @SuppressWarnings("unchecked")
    void loadsThroughThePrefixBeanAndTellsItOfEviction() {
        // With maximumSize 1, the repeat get of a:1 is a cache hit, so a loads 1 only once.
        // Loading b:2 then evicts a:1, so bean a sees the removal of 1 (the key without its
        // prefix) while b sees none.
        runner.withPropertyValues("cache.guava.maximumSize=1").run(context -> {
            GuavaCache<String> cache = context.getBean(GuavaCache.class);
            assertThat(cache.get("a:1")).isEqualTo("A1");
            assertThat(cache.get("a:1")).isEqualTo("A1");
            assertThat(a.loaded).containsExactly("1");
            assertThat(cache.get("b:2")).isEqualTo("B2");
            assertThat(b.loaded).containsExactly("2");
            assertThat(a.removed).containsExactly("1");
            assertThat(b.removed).isEmpty();
        });
    }

    @Test
    void noCacheWithoutTheSetting() {
        // Without cache.guava.maximumSize the context still starts but holds no GuavaCache.
        runner.run(context -> {
            assertThat(context).hasNotFailed();
            assertThat(context).doesNotHaveBean(GuavaCache.class);
        });
    }
}
