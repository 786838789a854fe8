/*
 * Generic Elasticsearch repository contract over entity type T and id type ID, adding no methods
 * of its own.
 */
package com.quatatec.utils.esutils;

import java.io.Serializable;

import org.springframework.data.elasticsearch.repository.ElasticsearchRepository;

public interface EsTemplateService<T extends Serializable,ID extends Serializable> extends ElasticsearchRepository<T, ID> {
}
